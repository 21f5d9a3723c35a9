/*
 * Holds one mutable boolean, initially false, with a plain getter and setter.
 */
package app.player.flag;

public class FlagHolder {
    private boolean flag = false;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
