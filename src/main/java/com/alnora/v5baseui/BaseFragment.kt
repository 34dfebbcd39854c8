/*
 * Gives fragments a ViewBinding-based view. onCreateView builds the binding with the constructor's
 * inflater function, stores it, lets the subclass set up views in initView, then returns the
 * binding's root. The create, resume, stop and destroy callbacks also write verbose log lines.
 */
package com.alnora.v5baseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.DoWhenVisible
import com.alnora.v5live.v5utils.tag

abstract class BaseFragment<T : ViewBinding>(val bindingInflater: (LayoutInflater) -> T) :
    Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T

    /**
     * Built on first access, not when the fragment is constructed.
     */
    val doWhenVisible: DoWhenVisible by lazy { DoWhenVisible(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V5Logger.verbose(tag(), "onCreate $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and passes no
        // container.
        viewBinding = bindingInflater.invoke(layoutInflater)
        // Runs after viewBinding is assigned, so subclasses can use it here.
        initView()
        return viewBinding.root
    }

    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        V5Logger.verbose(tag(), "onDestroy $this")
    }

    override fun onResume() {
        super.onResume()
        V5Logger.verbose(tag(), "onResume $this")
    }

    override fun onStop() {
        super.onStop()
        V5Logger.verbose(tag(), "onStop $this")
    }
}
