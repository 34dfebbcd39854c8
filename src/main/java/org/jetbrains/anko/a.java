/*
 * Declares a generic interface tied to a DialogInterface subtype D. Its methods accept titles,
 * messages, icons, views, item lists, key handlers and button callbacks, with callbacks given as
 * Kotlin function objects that receive the dialog. build and show both return D. Several
 * getter-style methods are deprecated at error level with the message that the property has no
 * getter, so those values can be set but not read from Kotlin.
 */
package org.jetbrains.anko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.d1;

import java.util.List;

import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * This turns off the lint check named SupportAnnotationUsage for the annotations on this
 * interface's parameters.
 */
@SuppressLint({"SupportAnnotationUsage"})
public interface a<D extends DialogInterface> {
    void A(@androidx.annotation.v int value);

    void B(@d1 int buttonTextResource, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    int C();

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    @org.jetbrains.annotations.k
    View D();

    void E(@d1 int buttonTextResource, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);

    void F(@org.jetbrains.annotations.k String buttonText, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    @org.jetbrains.annotations.k
    View a();

    // It returns the dialog typed as D.
    @org.jetbrains.annotations.k
    D build();

    void c(@org.jetbrains.annotations.k View view);

    // At error level, Kotlin code calling this getter does not compile. The icon can only be
    // written, through setIcon.
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    @org.jetbrains.annotations.k
    Drawable getIcon();

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    @org.jetbrains.annotations.k
    CharSequence getMessage();

    // The title is write-only from Kotlin as well, and setTitle is the way to supply it.
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    @org.jetbrains.annotations.k
    CharSequence getTitle();

    @org.jetbrains.annotations.k
    Context k();

    void l(@org.jetbrains.annotations.k List<? extends CharSequence> items, @org.jetbrains.annotations.k Function2<? super DialogInterface, ? super Integer, Unit> onClick);

    void m(@org.jetbrains.annotations.k View view);

    void n(@org.jetbrains.annotations.k CharSequence value);

    <T> void o(@org.jetbrains.annotations.k List<? extends T> items, @org.jetbrains.annotations.k Function3<? super DialogInterface, ? super T, ? super Integer, Unit> onClick);

    void p(@org.jetbrains.annotations.k Function3<? super DialogInterface, ? super Integer, ? super KeyEvent, Boolean> onKeyEvent);

    void q(int value);

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    int r();

    void s(int value);

    void setIcon(@org.jetbrains.annotations.k Drawable value);

    void setTitle(@org.jetbrains.annotations.k CharSequence value);

    // It also returns the dialog typed as D.
    @org.jetbrains.annotations.k
    D show();

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    boolean t();

    void u(boolean value);

    void v(@org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> callback);

    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "Property does not have a getter")
    int w();

    void x(@org.jetbrains.annotations.k String buttonText, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);

    void y(@d1 int buttonTextResource, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);

    void z(@org.jetbrains.annotations.k String buttonText, @org.jetbrains.annotations.k kotlin.jvm.functions.Function1<? super DialogInterface, Unit> onClicked);
}
