/*
 * Three outcomes, each with a fixed integer code from 0 to 2.
 */
package app.util.ui;

public enum ResultStatus
{
    SUCCESS(0),
    FAILED(1),
    WARNING(2);
    
    public final int code;
    
    private ResultStatus(int code) {
        this.code = code;
    }
}
