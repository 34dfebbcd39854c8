package com.alnora.v5baseui.preregistration;

import android.view.View;

import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
  d1="\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\bf\u0018\u00002\u00020\u0001J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\b\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\b\u0010\u0007J\u0015\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00050\tH&\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0017\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\tH&\u00a2\u0006\u0004\b\f\u0010\u000bJ\u0017\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\tH&\u00a2\u0006\u0004\b\r\u0010\u000bJ\u000f\u0010\u000f\u001a\u00020\u000eH&\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u000f\u0010\u0012\u001a\u00020\u0011H&\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0015\u001a\u00020\u0014H&\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0017\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\u0017H&\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u001d\u0010\u001d\u001a\u00020\u00192\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00020\tH&\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u000f\u0010\u001f\u001a\u00020\u0019H&\u00a2\u0006\u0004\b\u001f\u0010 J\u000f\u0010!\u001a\u00020\u0005H&\u00a2\u0006\u0004\b!\u0010\u0007J\u000f\u0010\"\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\"\u0010\u0007\u00a8\u0006#", d2={"Lcom/alnora/v5baseui/preregistration/PreRegistrationViewInfo;", "", "", "getID", "()I", "", "title", "()Ljava/lang/String;", "g", "", "d", "()Ljava/util/List;", "c", "h", "Landroid/view/View;", "a", "()Landroid/view/View;", "", "e", "()J", "", "isFinished", "()Z", "Lcom/alnora/v5baseui/preregistration/OnSelectListener;", "listener", "Lkotlin/j2;", "setSelectListener", "(Lcom/alnora/v5baseui/preregistration/OnSelectListener;)V", "myAnswer", "f", "(Ljava/util/List;)V", "b", "()V", "getKey", "i", "v5baseui_release"}, k=1, mv={2, 0, 0}
)
public abstract interface PreRegistrationViewInfo
{
  public abstract void b();
  
  @Nullable
  public abstract List<Integer> c();
  
  @NotNull
  public abstract List<String> d();
  
  public abstract long e();
  
  public abstract void f(@NotNull List<Integer> paramList);
  
  @NotNull
  public abstract String g();
  
  public abstract int getID();
  
  @NotNull
  public abstract String getKey();
  
  @Nullable
  public abstract List<Integer> h();
  
  @NotNull
  public abstract String i();
  
  public abstract boolean isFinished();
  
  public abstract void setSelectListener(@NotNull OnSelectListener paramOnSelectListener);
  
  @NotNull
  public abstract View a();
  
  @NotNull
  public abstract String title();
}
