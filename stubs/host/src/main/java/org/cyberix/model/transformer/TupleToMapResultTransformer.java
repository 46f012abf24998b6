// Stand-in of the host platform: turns a native query row into a map keyed by column alias.
package org.cyberix.model.transformer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.hibernate.query.TupleTransformer;

public class TupleToMapResultTransformer implements TupleTransformer<Map<String, Object>> {

    public static final TupleToMapResultTransformer INSTANCE = new TupleToMapResultTransformer();

    @Override
    public Map<String, Object> transformTuple(Object[] tuple, String[] aliases) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < tuple.length; i++) {
            row.put(aliases[i], tuple[i]);
        }
        return row;
    }
}
