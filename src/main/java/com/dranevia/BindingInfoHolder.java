/*
 * Carries the data binding build-info annotation on an otherwise empty class.
 */
package com.dranevia;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo public class BindingInfoHolder {}
