/*
 * Holds two public non-null string constants, a module name and an alias, that have identical
 * values.
 */
package com.daldenix.net.school.module;

/**
 * 直播模块参数
 */
public final class LiveModuleNames {
   @org.jetbrains.annotations.NotNull
   public static final String moduleName = "AppV5LiveModule";
   /**
    * Same value as moduleName, so changing only one makes the two differ.
    */
   @org.jetbrains.annotations.NotNull
   public static final String moduleAlias = "AppV5LiveModule";
}
