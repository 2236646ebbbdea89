/*
 * Converts between Java arrays and JSON. Decoding builds an array of the target component type
 * from a JSONArray, decoding each element through JsonDecoder. Encoding turns each array element
 * into its JSON form through JsonEncoder and collects the results in a List. Only plain Class
 * array types are handled, and generic array types are rejected.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ArrayJsonConverter implements ObjectSerializer, TypeConverter {

  @Override
  public final boolean canConvert(Class<?> type) {
    return type.isArray();
  }

  @Override
  public final Object convert(Object object, Type type) {
    // The class must match exactly, so a subclass of JSONArray also yields null rather than an
    // array.
    if (!object.getClass().equals(JSONArray.class)) {
      return null;
    }

    JSONArray array = (JSONArray) object;
    if (type instanceof GenericArrayType) {
      // 不支持泛型数组
      throw new IllegalArgumentException("Does not support generic array!");
    }

    Class componentType = ((Class) type).getComponentType();
    int length = array.length();
    Object output = Array.newInstance(componentType, length);

    for (int idx = 0; idx < length; idx++) {
      Array.set(output, idx, JsonDecoder.decode(array.opt(idx), componentType));
    }
    return output;
  }

  @Override
  public final Object serialize(Object object) {
    List<Object> list = new ArrayList<Object>();
    for (int idx = 0; idx < Array.getLength(object); idx++) {
      list.add(JsonEncoder.encode(Array.get(object, idx)));
    }
    return list;
  }
}
