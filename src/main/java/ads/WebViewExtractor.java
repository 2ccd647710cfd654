package ads;

/** Returns the web view future once the ad response provides a web view. */
public final class WebViewExtractor implements AsyncTransform {

    public final ResultFuture webViewFuture;

    public WebViewExtractor(ResultFuture webViewFuture) {
        this.webViewFuture = webViewFuture;
    }

    /**
     * The input is only checked for null; the returned future is the one given at construction.
     */
    @Override
    public final ResultFuture apply(Object input) throws AdPipelineException {
        AdWebView adWindow = (AdWebView) input;
        if (adWindow != null) {
            return this.webViewFuture;
        }
        // Null input fails with error code 1.
        throw new AdPipelineException(1, "Retrieve Web View from image ad response failed.");
    }
}
