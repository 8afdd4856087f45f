package wifirisk;

/**
 * The result of one Wi-Fi security check. type names the check (1 encryption, 2 internet access,
 * 3 SSL split, 4 SSL strip); state is 0 when the check passed and 1 when it found a risk, whose
 * text is message.
 */
public final class RiskItem {
    public final int type;
    public final int state;
    public final String message;

    /**
     * A passed check.
     */
    public RiskItem(int type) {
        this.type = type;
        this.state = 0;
        this.message = null;
    }

    /**
     * A check that found a risk, described by message.
     */
    public RiskItem(int type, String message) {
        this.type = type;
        this.state = 1;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RiskItem{type=" + type + ", state=" + state + ", message=" + message + "}";
    }
}
