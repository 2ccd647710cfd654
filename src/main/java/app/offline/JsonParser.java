package app.offline;

import com.fenreria.sdk.AdvertData;
import errors.ApiException;
import java.util.ArrayList;

public final class JsonParser<T> implements ResponseParser<T> {

    public final Class<T> type;

    public final String[] pathSegments;

    /**
     * With no path segments, the whole input is converted.
     */
    public JsonParser(Class<T> type) {
        this(type, new String[0]);
    }

    public JsonParser(Class<T> type, String... pathSegments) {
        this.type = type;
        this.pathSegments = pathSegments;
    }

    @Override
    public T parse(xd.n_2 p) {
        xd.n_2 target = p;
        // Descend into the nested object named by each path segment.
        if (pathSegments != null && pathSegments.length > 0) {
            for (String s : pathSegments) {
                target = target.f().p(s);
            }
        }

        // A null result and any conversion failure both end as ApiException. The catch also
        // re-wraps the null-result exception, so only its message survives.
        try {
            Object value = gson.d(target, this.type);
            if (value == null) {
                xd.j_2 builder = new xd.j_2();
                builder.j = true;
                // The message holds the whole input p, not the descended target.
                String content = "json parse error: \n" + builder.a().i(p);
                throw new ApiException(content);
            }
            return (T) value;
        } catch (Exception e) {
            String content = e.getMessage();
            throw new ApiException(content);
        }
    }

    public static xd.i_2 gson;
    
    static {
        xd.j_2 builder = new xd.j_2();

        // Field names map to lower case with underscores, e.g. field adId reads key "ad_id".
        builder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;

        AdConfigConverter converter = new AdConfigConverter();

        // Registration checks the converter's runtime type, so only the interfaces it actually
        // implements are registered.
        if ((Object) converter instanceof xd.k_2) {
            builder.d.put(AdvertData.class, (xd.k_2) (Object) converter);
        }
        ArrayList factories = builder.e;
        ee.a_2 typeToken = new ee.a_2<>(AdvertData.class);
        boolean exactType = typeToken.b == typeToken.a;
        factories.add(new ae.o_2.b_2(converter, typeToken, exactType));
        if ((Object) converter instanceof xd.x_2) {
            builder.e.add(new ae.r_2(new ee.a_2<>(AdvertData.class), (xd.x_2) (Object) converter));
        }

        gson = builder.a();
    }


}
