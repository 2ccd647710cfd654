/*
 * Lets Html.fromHtml report every opening element and its attributes to a callback. On the first
 * unknown tag, handleTag takes over the XMLReader's content handler and keeps the original as
 * delegate. From then on each SAX event is forwarded to the delegate, and startElement calls the
 * callback first. The tag stack holds one entry per open element, so each end event can pop the
 * matching one.
 */
package app.offline;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    public final HtmlTagHandler.TagCallback callback;
    public final ArrayDeque<Boolean> tagStack = new ArrayDeque<>();
    public ContentHandler delegate;
    public Editable output;

    public HtmlTagHandler(HtmlTagHandler.TagCallback callback) {
        this.callback = callback;
    }

    /**
     * Linear scan by local name; returns the first match's value, or null when no attribute has
     * that name.
     */
    public static String getAttribute(Attributes attributes, String name) {
        int i = 0;
        for (int total = attributes.getLength(); i < total; ++i) {
            if (name.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }

        return null;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    public void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Pops the entry pushed for this element; removeLast throws on an empty deque, so every
        // end must follow a push. A false entry means the end is forwarded.
        boolean handled = this.tagStack.removeLast().booleanValue();

        if (!handled) {
            this.delegate.endElement(uri, localName, qName);
        }


    }

    public void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    // Installs this handler in place of the reader's content handler on the first tag.
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Later calls, which the delegate makes for tags it cannot handle, do nothing once the
        // delegate is set.
        if (this.delegate == null) {
            this.output = output;
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The triggering tag's start already went through the original handler, so this entry
            // stands in for its end, which now arrives here.
            this.tagStack.addLast(Boolean.FALSE);

        }
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    public void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    public void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    public void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The callback runs before the delegate sees the element and always receives true, since
        // end tags are not reported to it.
        this.callback.onTag(true, localName, attributes);
        this.tagStack.addLast(Boolean.FALSE);
        this.delegate.startElement(uri, localName, qName, attributes);
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }

    public interface TagCallback {
        void onTag(boolean isOpen, String tag, Attributes attributes);
    }
}
