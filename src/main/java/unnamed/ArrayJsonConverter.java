package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayJsonConverter implements ObjectSerializer, TypeConverter {

  @Override
  public final boolean canConvert(Class<?> type) {
    return type.isArray();
  }

  @Override
  public final Object convert(Object object, Type type) {
    if (!object.getClass().equals(org.json.alipay.a.class)) {
      return null;
    }

    org.json.alipay.a array = (org.json.alipay.a) object;
    if (type instanceof GenericArrayType) {
      // 不支持泛型数组
      throw new IllegalArgumentException("Does not support generic array!");
    }

    Class componentType = ((Class) type).getComponentType();
    int length = array.a();
    Object output = Array.newInstance(componentType, length);

    for (int idx = 0; idx < length; idx++) {
      Array.set(output, idx, JsonDecoder.decode(array.a(idx), componentType));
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
