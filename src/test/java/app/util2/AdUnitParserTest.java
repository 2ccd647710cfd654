/*
 * Checks AdUnitParser.parse, which turns a JSON object mapping network keys to unit ids into AdKey
 * entries. The key case need not match exactly, since AdMob maps to AD_MOB. Unknown keys such as
 * other are dropped, and the order follows the JSON. Empty or non-JSON input gives an empty list.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ad.network.AdKey;
import ad.network.AdProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdUnitParserTest {

    @Test
    public void remoteConfigUnitsParseIntoTheirNetworksInOrder() {
        List<AdKey> keys = AdUnitParser.parse(
                "{\"fan\":\"123_456\",\"AdMob\":\"ca-app-pub-1/2\",\"other\":\"x\",\"mintegral\":\"789\",\"family\":\"home\"}");

        // Five keys go in and four come out, because other is skipped.
        assertEquals(4, keys.size());
        assertEquals(new AdKey(AdProvider.FAN, "123_456"), keys.get(0));
        assertEquals(new AdKey(AdProvider.AD_MOB, "ca-app-pub-1/2"), keys.get(1));
        assertEquals(new AdKey(AdProvider.MINTEGRAL, "789"), keys.get(2));
        assertEquals(new AdKey(AdProvider.FAMILY, "home"), keys.get(3));
    }

    @Test
    public void noValueOrBrokenJsonGivesNoUnits() {
        assertTrue(AdUnitParser.parse("").isEmpty());
        assertTrue(AdUnitParser.parse("not json").isEmpty());
    }
}
