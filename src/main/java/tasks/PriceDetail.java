package tasks;

/**
 * The billing period of a product: a count of a unit. Units: 1 day, 2 week, 3 month, 4 year,
 * 5 no period (a one-time purchase, count 0).
 */
public class PriceDetail {

    public static final int UNIT_DAY = 1;
    public static final int UNIT_WEEK = 2;
    public static final int UNIT_MONTH = 3;
    public static final int UNIT_YEAR = 4;
    public static final int UNIT_LIFETIME = 5;

    public final int unit;
    public final int count;

    public PriceDetail(int unit, int count) {
        this.unit = unit;
        this.count = count;
    }

    /** The period in months (a week is 12/52 of a month, a day 12/365). */
    public double getDuration() {
        switch (unit) {
            case UNIT_DAY:
                return count * 12d / 365d;
            case UNIT_WEEK:
                return count * 12d / 52d;
            case UNIT_MONTH:
                return count;
            case UNIT_YEAR:
                return count * 12d;
            default:
                return 0d;
        }
    }

    /** The period in weeks (a month counts 4 weeks, a year 52). */
    public double getValue() {
        switch (unit) {
            case UNIT_DAY:
                return count / 7d;
            case UNIT_WEEK:
                return count;
            case UNIT_MONTH:
                return count * 4d;
            case UNIT_YEAR:
                return count * 52d;
            default:
                return 0d;
        }
    }
}
