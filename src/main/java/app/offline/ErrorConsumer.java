/*
 * Rx error consumer that passes every throwable to the parser's handleError with a null response.
 */
package app.offline;

public final class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final ResponseParser parser;

    public ErrorConsumer(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public final void accept(Throwable e) {
        this.parser.handleError(null, e);
    }
}
