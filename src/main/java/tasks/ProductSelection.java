package tasks;

/**
 * How a product list is shown: which row is preselected and whether prices are also given per
 * one unit of a period (unit as in PriceDetail).
 */
public class ProductSelection {
    public final int selectedIndex;
    public final boolean showEquivalentPrice;
    public final int equivalentPeriodUnit;

    public ProductSelection(int selectedIndex, boolean showEquivalentPrice, int equivalentPeriodUnit) {
        this.selectedIndex = selectedIndex;
        this.showEquivalentPrice = showEquivalentPrice;
        this.equivalentPeriodUnit = equivalentPeriodUnit;
    }
}
