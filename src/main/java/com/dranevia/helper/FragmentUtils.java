/*
 * Creates fragments through their no-argument constructor via reflection and attaches an argument
 * Bundle. The Bundle holds either an int under "type", a caller-supplied Bundle, or a string under
 * "downloadClassification". getFragmentType reads "type" back, so it pairs with
 * createFragmentWithType.
 */
package com.dranevia.helper;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static int getFragmentType(@Nullable Bundle bundle) {
        // Returns 0 both for a null bundle and for a bundle without the key, since Bundle.getInt
        // defaults to 0.
        return bundle != null ? bundle.getInt("type") : 0;
    }

    public static <TYPE extends Fragment> TYPE createFragmentWithType(int type, @NonNull Class<TYPE> classType) {
        TYPE fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor. On failure the error is
            // logged and null is returned, so callers must handle a null fragment.
            fragment = classType.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("TAG", e.getMessage());
        }
        return fragment;
    }

    public static <TYPE extends Fragment> TYPE createFragmentWithArgs(@NonNull Bundle bundle, @NonNull Class<TYPE> classType) {
        TYPE fragment = null;
        try {
            fragment = classType.newInstance();
            fragment.setArguments(bundle);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("TAG", e.getMessage());
        }
        return fragment;
    }

    /**
     * Follows the same pattern as createFragmentWithType but stores a String; a null
     * classification is stored as null.
     */
    public static <TYPE extends Fragment> TYPE createFragmentWithClassification(String classification, @NonNull Class<TYPE> classType) {
        TYPE fragment = null;
        try {
            fragment = classType.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("downloadClassification", classification);
            fragment.setArguments(bundle);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("TAG", e.getMessage());
        }
        return fragment;
    }
}
