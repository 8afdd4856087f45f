// Stand-in for Google Play Billing (billing library, not served here): the purchases-query parameters, under the name the code gives them.
package billing;

public final class QueryParams {
    public final String productType;

    public QueryParams(QueryParamsBuilder builder) {
        this.productType = builder.productType;
    }

    public static final class QueryParamsBuilder {
        public String productType;
    }
}
