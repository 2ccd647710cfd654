/*
 * Drives parsing for its subclasses. initialise builds a fresh Document, character reader,
 * tokeniser and open-element stack, and parse pulls tokens, passes each to processToken and
 * returns the document at end of input. Pending character data is always sent before the other
 * pending token. emitStartTag and emitEndTag let a subclass feed synthetic tags through
 * processToken. Parse leaves the reader, tokeniser and stack null, so initialise must run again
 * before the builder is reused.
 */
package markup.parse;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import markup.Document;
import markup.Element;
import validation.Validator;

public abstract class TreeBuilder {
    public Document document; // current doc we are building into
    public ArrayList<Element> stack; // the stack of open elements
    public String baseUri; // current base uri
    public Token currentToken;
    public ParseSettings options;

    public CharacterReader input;
    public Tokeniser tokeniser;

    public TagSet tagSet;
    public Token.StartTag startTag = new Token.StartTag();
    public Token.EndTag endTag = new Token.EndTag();

    public void initialise(Reader input, String baseUri, ParseSettings settings) {
        // A null base uri fails here, before any builder state is replaced.
        Validator.notNull(baseUri, "BaseURI must not be null");

        document = new Document(baseUri);
        document.settings = settings;
        this.options = settings;
        this.tagSet = settings.tagSet;
        this.input = new CharacterReader(input, 32768);
        currentToken = null;
        this.tokeniser = new Tokeniser(this.input, settings.preserveAttributeCase);
        stack = new ArrayList<Element>(32);
        this.baseUri = baseUri;
    }

    public final Document parse(Reader input, String baseUri, ParseSettings settings) {
        initialise(input, baseUri, settings);

        Tokeniser tokeniser = this.tokeniser;
        while (true) {
            // let the current state consume input until a token is pending
            if (!tokeniser.isEmitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader);
                continue;
            }
            final Token token;
            StringBuilder charsBuilder = tokeniser.charsBuilder;
            // Buffered characters go out first; isEmitPending stays true, so the pending token
            // follows on the next pass.
            if (charsBuilder.length() != 0) {
                String str = charsBuilder.toString();
                charsBuilder.delete(0, charsBuilder.length());
                tokeniser.charsString = null;
                Token.Character charPending = tokeniser.charPending;
                token = charPending;
                charPending.data = str;
            } else if (tokeniser.charsString != null) {
                Token.Character charPending = tokeniser.charPending;
                charPending.data = tokeniser.charsString;
                tokeniser.charsString = null;
                token = charPending;
            } else {
                // Only a non-character token clears the pending flag.
                tokeniser.isEmitPending = false;
                token = tokeniser.emitPending;
            }

            processToken(token);
            // Token objects such as charPending are reused, so processToken must not hold on to a
            // token after it returns.
            token.reset();

            if (token.type == 6) { // end of input
                CharacterReader reader = this.input;
                Reader in = reader.reader;
                // The reader is closed with errors ignored, and its buffers are dropped either
                // way.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    } finally {
                        reader.reader = null;
                        reader.buffer = null;
                        reader.stringCache = null;
                    }
                }
                // With these nulled, currentElement and the emit methods fail until initialise
                // runs again.
                this.input = null;
                this.tokeniser = null;
                this.stack = null;
                return document;
            }
        }
    }

    public abstract boolean processToken(Token token);

    public abstract TagSet getTagSet();

    public final Element currentElement() {
        int size = stack.size();
        return size > 0 ? stack.get(size - 1) : null;
    }

    public final boolean emitEndTag(String name) {
        // If the shared endTag is the token being processed, a fresh one is made so it is not
        // overwritten mid-use.
        if (currentToken == endTag) {
            Token.EndTag end = new Token.EndTag();
            end.setName(name);
            return processToken(end);
        } else {
            endTag.reset();
            endTag.setName(name);
            return processToken(endTag);
        }
    }

    public final boolean emitStartTag(String name) {
        // Same reuse rule as emitEndTag, applied to the shared startTag.
        if (currentToken == startTag) {
            Token.StartTag nStartTag = new Token.StartTag();
            nStartTag.setName(name);
            return processToken(nStartTag);
        } else {
            startTag.reset();
            startTag.setName(name);
            return processToken(startTag);
        }
    }
}
