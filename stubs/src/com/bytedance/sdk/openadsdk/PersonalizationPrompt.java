/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central), with no
 * network and no real ads: the prompt that leads to the personalisation setting; this stand-in gives none.
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
