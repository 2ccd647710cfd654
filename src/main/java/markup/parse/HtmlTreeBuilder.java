/*
 * Appends a node for each token to the innermost open element, using the inherited stack of open
 * elements with the document at its bottom. Start tags push their element unless self-closing. End
 * tags pop back to the nearest open element of the same name. Doctypes, comments and character
 * data are added as children without being pushed. Nesting follows token order directly, and the
 * only elements closed implicitly are those above an end tag's match.
 */
package markup.parse;

import java.io.Reader;

import app.offline.ViewTypes;
import labels.TokenTypes;
import markup.CDataNode;
import markup.CommentNode;
import markup.Declaration;
import markup.DocumentType;
import markup.Element;
import markup.LeafNode;
import markup.Node;
import markup.TextNode;
import validation.Validator;

// Tree builder, it creates and accumulates the document structure from the tokeniser's tokens
public final class HtmlTreeBuilder extends TreeBuilder {
    @Override
    public final void initialise(Reader input, String baseUri, ParseSettings settings) {
        super.initialise(input, baseUri, settings);
        // With the document at the bottom of the stack, top-level nodes attach to it.
        stack.add(document);
        document.outputSettings.syntax = 2;
    }

    @Override
    public final boolean processToken(Token token) {
        switch (ViewTypes.toIndex(token.type)) {
            case 0: // Doctype
                final Token.Doctype d = (Token.Doctype) token;
                // Only the name is normalised through the tag set; the identifiers are kept as
                // written.
                String tagName = tagSet.normalizeName(d.name.toString());
                String publicId = d.publicIdentifier.toString();
                String systemId = d.systemIdentifier.toString();
                final LeafNode doctypeNode = new DocumentType(tagName, publicId, systemId);
                String pubSysKey = d.pubSysKey;
                if (pubSysKey != null) {
                    doctypeNode.attr("pubSysKey", pubSysKey);
                }
                insertNode(doctypeNode);
                break;
            case 1: // Start Tag
                final Token.StartTag startTag = (Token.StartTag) token;
                String name = startTag.name();
                TagUtil tag = TagUtil.valueOf(name, tagSet);

                // Duplicates are removed before normalising; with no attributes, null passes on to
                // normalizeAttributes and the Element constructor.
                if (startTag.attributes != null) startTag.attributes.deduplicate(tagSet);
                Object empty = Element.EMPTY;
                tagSet.normalizeAttributes(startTag.attributes);
                final Element el = new Element(tag, null, startTag.attributes);

                // Appended before being pushed, so its parent is the element that was open when
                // the tag arrived.
                insertNode(el);
                // A self-closing element is not pushed, so the nodes that follow become its
                // siblings.
                if (startTag.selfClosing) {
                    // unknown tags written as self-closing are remembered as such
                    if (!TagUtil.tags.containsKey(tag.tagName))
                        tag.selfClosing = true;
                } else {
                    stack.add(el);
                }
                break;
            case 2: // End Tag
                final Token.EndTag endTag = (Token.EndTag) token;
                Element elToClose;

                String nameEnd = tagSet.normalizeName(endTag.name);
                elToClose = null;

                // find the nearest open element with this name
                int i = stack.size();
                while (--i >= 0) {
                    Element s = stack.get(i);
                    if (s.nodeName().equals(nameEnd)) {
                        elToClose = s;
                        break;
                    }
                }

                // An end tag that matches no open element is dropped and the stack stays as it
                // was.
                if (elToClose == null)
                    break;

                Element el2;
                // Pops everything above the match and the match itself; with [document, div, p, b]
                // and </p>, both b and p go and [document, div] remains.
                for (i = stack.size() - 1; i >= 0; i--) {
                    el2 = stack.get(i);
                    stack.remove(i);
                    if (el2 == elToClose) {
                        break;
                    }
                }
                break;
            case 3: // Comment
                final Token.Comment commentToken = (Token.Comment) token;
                String data = commentToken.getData();
                CommentNode comment = new CommentNode(data);
                LeafNode node = comment;
                // a bogus comment that reads as a declaration is inserted as one
                if (commentToken.bogus && comment.isXmlDeclaration()) {
                    Declaration decl = comment.asXmlDeclaration();
                    if (decl != null) {
                        node = decl;
                    }
                }
                insertNode(node);
                break;
            case 4: // Char
                final Token.Character c = (Token.Character) token;
                // CData tokens are Character tokens too, so the subtype check picks CDataNode over
                // TextNode.
                final Node node2 = c instanceof Token.CData ? new CDataNode(c.data) : new TextNode(c.data);
                insertNode(node2);
                break;
            case 5: // EOF
                break;
            default:
                Validator.fail("Unexpected token type: " + TokenTypes.describe(token.type));
        }
        // Returns true on every path that does not throw.
        return true;
    }

    /**
     * Needs a non-empty stack, because currentElement returns null for an empty one.
     */
    public final void insertNode(Node node) {
        currentElement().appendChild(node);
    }


    @Override
    public final TagSet getTagSet() {
        return TagSet.HTML;
    }
}
