package ads;

import java.util.Collection;
import java.util.Set;

/**
 * The returned Set views the same items as a Set.
 */
public interface AdItemCollection extends Collection {

	/** Returns a Set representation of the AdItemCollection. */
	Set asSet();
}
