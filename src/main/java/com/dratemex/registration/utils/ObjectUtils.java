package com.dratemex.registration.utils;

import java.util.Collection;

public class ObjectUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
