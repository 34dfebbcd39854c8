/*
 * Supplies the Hilt component tree with its inputs through a single annotation and no executable
 * code. The @ComponentTreeDeps values list 56 aggregated dependency classes, 15 define-component
 * classes and one root class, each given as a class literal. The class body is empty, so the
 * annotation is its only content, and Hilt reads it when it builds the components. Some entries
 * are imported and written by simple name while others are written fully qualified. Both forms
 * name a class literal in the same way, so the choice does not change what is listed.
 */
package com.dranevia;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import hilt_aggregated_deps.a1;
import hilt_aggregated_deps.b1;
import hilt_aggregated_deps.c0;
import hilt_aggregated_deps.c1;
import hilt_aggregated_deps.d0;
import hilt_aggregated_deps.d1;
import hilt_aggregated_deps.e0;
import hilt_aggregated_deps.f0;
import hilt_aggregated_deps.g0;
import hilt_aggregated_deps.h0;
import hilt_aggregated_deps.i0;
import hilt_aggregated_deps.j0;
import hilt_aggregated_deps.k0;
import hilt_aggregated_deps.l0;
import hilt_aggregated_deps.m0;
import hilt_aggregated_deps.n0;
import hilt_aggregated_deps.o0;
import hilt_aggregated_deps.p0;
import hilt_aggregated_deps.q0;
import hilt_aggregated_deps.r;
import hilt_aggregated_deps.r0;
import hilt_aggregated_deps.s0;
import hilt_aggregated_deps.t0;
import hilt_aggregated_deps.u0;
import hilt_aggregated_deps.v;
import hilt_aggregated_deps.v0;
import hilt_aggregated_deps.w;
import hilt_aggregated_deps.w0;
import hilt_aggregated_deps.x;
import hilt_aggregated_deps.x0;
import hilt_aggregated_deps.y0;
import hilt_aggregated_deps.z0;

/**
 * The attributes are grouped by kind. aggregatedDeps runs a through z, then a0 through z0, then a1
 * through d1, for 56 entries. defineComponentDeps runs a through o, for 15 entries. rootDeps names
 * a single class. Every value is a class literal, so the compiler checks that each named class
 * exists, and deleting or renaming any of them breaks this file's build. A new entry goes into the
 * attribute matching its kind; it needs an import only if it is written by simple name.
 */
@ComponentTreeDeps(
  aggregatedDeps = {
      hilt_aggregated_deps.a.class,
      hilt_aggregated_deps.b.class,
      hilt_aggregated_deps.c.class,
      hilt_aggregated_deps.d.class,
      hilt_aggregated_deps.e.class,
      hilt_aggregated_deps.f.class,
      hilt_aggregated_deps.g.class,
      hilt_aggregated_deps.h.class,
      hilt_aggregated_deps.i.class,
      hilt_aggregated_deps.j.class,
      hilt_aggregated_deps.k.class,
      hilt_aggregated_deps.l.class,
      hilt_aggregated_deps.m.class,
      hilt_aggregated_deps.n.class,
      hilt_aggregated_deps.o.class,
      hilt_aggregated_deps.p.class,
      hilt_aggregated_deps.q.class,
      r.class,
      hilt_aggregated_deps.s.class,
      hilt_aggregated_deps.t.class,
      hilt_aggregated_deps.u.class,
      v.class,
      w.class,
      x.class,
      hilt_aggregated_deps.y.class,
      hilt_aggregated_deps.z.class,
      hilt_aggregated_deps.a0.class,
      hilt_aggregated_deps.b0.class,
      c0.class,
      d0.class,
      e0.class,
      f0.class,
      g0.class,
      h0.class,
      i0.class,
      j0.class,
      k0.class,
      l0.class,
      m0.class,
      n0.class,
      o0.class,
      p0.class,
      q0.class,
      r0.class,
      s0.class,
      t0.class,
      u0.class,
      v0.class,
      w0.class,
      x0.class,
      y0.class,
      z0.class,
      a1.class,
      b1.class,
      c1.class,
      d1.class
  },
  defineComponentDeps = {
      dagger.hilt.processor.internal.definecomponent.codegen.a.class,
      dagger.hilt.processor.internal.definecomponent.codegen.b.class,
      dagger.hilt.processor.internal.definecomponent.codegen.c.class,
      dagger.hilt.processor.internal.definecomponent.codegen.d.class,
      dagger.hilt.processor.internal.definecomponent.codegen.e.class,
      dagger.hilt.processor.internal.definecomponent.codegen.f.class,
      dagger.hilt.processor.internal.definecomponent.codegen.g.class,
      dagger.hilt.processor.internal.definecomponent.codegen.h.class,
      dagger.hilt.processor.internal.definecomponent.codegen.i.class,
      dagger.hilt.processor.internal.definecomponent.codegen.j.class,
      dagger.hilt.processor.internal.definecomponent.codegen.k.class,
      dagger.hilt.processor.internal.definecomponent.codegen.l.class,
      dagger.hilt.processor.internal.definecomponent.codegen.m.class,
      dagger.hilt.processor.internal.definecomponent.codegen.n.class,
      dagger.hilt.processor.internal.definecomponent.codegen.o.class
  },
  rootDeps = dagger.hilt.internal.aggregatedroot.codegen.a.class
)
public class HiltComponentTreeDeps {
  
}
