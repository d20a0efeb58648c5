/*
 * Response holder with a status code that is checked against the constants, a message, and a
 * nested obj that carries the privContent text.
 */
package sound.white.noise.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    public int code;
    public String msg;

    public Obj obj;

    public static class Obj {

        public String privContent;
    }
}
