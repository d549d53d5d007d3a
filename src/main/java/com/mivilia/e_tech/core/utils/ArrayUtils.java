/*
 * Static helpers for long arrays in primitive and boxed form. add returns a new sorted copy with
 * one more element, remove returns a sorted array without one occurrence, and contains tests
 * membership.
 */
package com.mivilia.e_tech.core.utils;

import java.util.Arrays;

public class ArrayUtils {

    public static long[] add(long[] array, long ele){
        long[] newArray = new long[array.length + 1];
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = ele;
        // The result is sorted whatever order the input had, so add([3,1], 2) gives [1,2,3].
        Arrays.sort(newArray);
        return newArray;
    }

    public static Long[] add(Long[] array, Long ele){
        Long[] newArray = Arrays.copyOf(array, array.length + 1);
        newArray[array.length] = ele;
        // In this boxed overload a null element, or a null already in the array, makes the sort
        // throw NullPointerException.
        Arrays.sort(newArray);
        return newArray;
    }

    public static long[] remove(long[] array, long ele) {
        // The caller's array is sorted in place because binarySearch needs sorted input. With
        // duplicates only one copy is dropped: remove([2,5,2], 2) sorts to [2,2,5] and returns
        // [2,5].
        Arrays.sort(array);
        if(array.length == 0 || Arrays.binarySearch(array, ele) <= -1) {
            // When ele is absent, the sorted input array itself is returned, not a copy.
            return array;
        }
        long[] newArray = new long[array.length - 1];
        int pos = Arrays.binarySearch(array, ele);
        if (pos > -1) {
            System.arraycopy(array, 0, newArray, 0, pos);
            System.arraycopy(array, pos + 1, newArray, pos, array.length - pos - 1);
        }
        return newArray;
    }

    public static boolean contains(long[] array, long ele) {
        if(array == null || array.length == 0) {
            return false;
        }
        for(int i = 0; i < array.length; i++) {
            if(array[i] == ele) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(Long[] array, long ele) {
        // ele is boxed to Long and compared with equals, so null entries in the array never match.
        return array != null && Arrays.asList(array).contains(ele);
    }
}
