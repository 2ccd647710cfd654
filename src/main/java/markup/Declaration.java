/*
 * Writes a markup declaration node as one tag. It opens with "<!" or "<?" depending on the bogus
 * flag, then writes the core value and the attributes, skipping internal keys and any key
 * "#declaration", and closes with "!>" or "?>". For a non-bogus node with core value xml and an
 * uncollapsed attribute version=1.0, the output is <?xml version="1.0"?>. The tail writes nothing,
 * and both copy methods return shallow copies.
 */
package markup;

import java.io.IOException;
import java.util.Objects;

import validation.Checks;

public final class Declaration extends LeafNode {
    public final boolean isBogus;

    @Override
    public final void outputHead(Appendable appendable, int i, Document.OutputSettings outputSettings) throws IOException {
        appendable.append("<").append(this.isBogus ? "!" : "?").append(coreValue());
        Attributes2 attrs = attributes();
        Objects.requireNonNull(attrs);
        int i2 = 0;
        while (true) {
            // internal attribute keys are never written out
            if (i2 < attrs.size && attrs.isInternalKey(attrs.keys[i2])) {
                i2++;
                continue;
            }
            if (i2 >= attrs.size) {
                appendable.append(!this.isBogus ? "?" : "!").append(">");
                return;
            }
            String str = attrs.keys[i2];
            String str2 = attrs.vals[i2];
            // Keys are trimmed and must not be null or empty; a null value is written as an empty
            // quoted string.
            Checks.notNull(str);
            String trim = str.trim();
            Checks.notEmpty(trim);
            i2++;
            if (!trim.equals("#declaration")) {
                appendable.append(' ');
                appendable.append(trim);
                // A collapsed attribute is written as the bare key with no value.
                if (!Attribute.shouldCollapse(trim, str2, outputSettings)) {
                    appendable.append("=\"");
                    if (str2 == null) {
                        str2 = "";
                    }
                    Entities.escape(appendable, str2, outputSettings, true, false, false);
                    appendable.append('\"');
                }
            }
        }
    }

    public Declaration(String str, boolean z) {
        Checks.notNull(str);
        this.value = str;
        this.isBogus = z;
    }

    @Override
    public final Object clone() {
        return (Declaration) super.shallowCopy();
    }

    @Override
    public final Node shallowCopy() {
        return (Declaration) super.shallowCopy();
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final String toString() {
        return outerHtml();
    }

    @Override
    public final void outputTail(Appendable appendable, int i, Document.OutputSettings outputSettings) {
    }
}
