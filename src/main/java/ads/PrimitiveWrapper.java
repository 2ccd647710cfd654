/*
 * Presents one PrimitiveSource as a PrimitiveProvider. It reports the source's runtime class, no
 * key type, and the single class stored on the source, which is cast to TypedPrimitiveSource.
 */
package ads;

import java.util.Collections;
import java.util.Set;

public final class PrimitiveWrapper implements PrimitiveProvider {

	public final PrimitiveSource primitive;

	public PrimitiveWrapper(PrimitiveSource primitive) {
		this.primitive = primitive;
	}

	@Override
	public final PrimitiveSource getPrimitive() {
		return primitive;
	}

	@Override
	public final Class getPrimitiveType() {
		return primitive.getClass();
	}

	@Override
	public final Class getKeyType() {
		return null;
	}

	@Override
	public final Set getSupportedClasses() {
		return Collections.singleton(((TypedPrimitiveSource) primitive).primitiveClass);
	}

	@Override
	public final PrimitiveSource getPrimitiveFor(Class classObject) {

		// A request for any class other than the stored one is treated as an internal error.
		if (!((TypedPrimitiveSource) primitive).primitiveClass.equals(classObject)) {

			throw new InternalError(
					"This should never be called, as we always first check supportedPrimitives.");
		}
		return primitive;
	}

}
