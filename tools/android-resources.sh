#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes, or target/test-classes for the test ones),
# hands their res/ folders to Debian's aapt, which makes R for the app and each library package
# and the resource APK, adds the assets to it, and writes the config that tells Robolectric where both are.
set -euo pipefail
base=$(pwd)
out=$base/target
rm -rf "$out/aar-res"
mkdir -p "$out/aar-res" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

unpack() { # aar, class dir
  local dir=$out/aar-res/$(basename "$1" .aar)
  unzip -q -o "$1" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
}

res=() packages=()
for aar in "$out"/aars/main/*.aar; do
  unpack "$aar" "$out/classes"
  dir=$out/aar-res/$(basename "$aar" .aar)
  [ -d "$dir/res" ] || continue
  # two forms that aapt v1 rejects: <id name="x"/> and a format on an android: attr in a styleable
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$out"/aars/test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$out/test-classes"; fi
done

aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

# aapt v1 refuses asset names outside ASCII (the track folders are Chinese), so the assets are
# added to the APK by jar, stored uncompressed (as AssetManager.openFd needs) under UTF-8 names
rm -rf "$out/apk-assets" && mkdir -p "$out/apk-assets" && cp -r src/main/assets "$out/apk-assets/"
jar --update --no-compress --no-manifest --file "$out/resources.ap_" -C "$out/apk-assets" assets

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=sound.white.noise
EOF
