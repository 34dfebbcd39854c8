/*
 * Contract for one pre-registration item that also supplies its own View. It exposes the item's
 * title, description, key, IDs and options, its end time and finished state, and its current or
 * selected indexes. Callers can reset it, set an answer as a list of indexes, and register an
 * OnSelectListener.
 */
package com.alnora.v5baseui.preregistration;

import android.view.View;

import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface PreRegistrationViewInfo
{
  public abstract void reset();
  
  @Nullable
  public abstract List<Integer> getCurrentSelection();
  
  @NotNull
  public abstract List<String> getSelectedOptions();
  
  public abstract long getEndTime();
  
  public abstract void setAnswer(@NotNull List<Integer> paramList);
  
  @NotNull
  public abstract String getChannelManagerID();
  
  public abstract int getID();
  
  @NotNull
  public abstract String getKey();
  
  @Nullable
  public abstract List<Integer> getSelectedIndexList();
  
  @NotNull
  public abstract String getDescription();
  
  public abstract boolean isFinished();
  
  public abstract void setSelectListener(@NotNull OnSelectListener paramOnSelectListener);
  
  @NotNull
  public abstract View getView();
  
  @NotNull
  public abstract String title();
}
