#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar (and libs/*.jar) into
   target/classes (support-library names in their bytecode renamed to AndroidX, as Jetifier does), res/ into
   target/aar-res/<name> with the rewrites Debian's aapt (aapt1) needs.
2. Runs aapt over src/main/res and the AAR resources: target/resources.ap_ (for Robolectric) and R.java,
   copied into every package that has an R (ours and each AAR's), compiled into target/classes.
3. Copies src/main/java to target/build-src, less the files named in build/excludes.txt.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
CLASSES = os.path.join(T, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages of ours that have an R (their own R.java files stay out of the build: build/excludes.txt)
OWN_R = ["com.alnora.aimathui", "com.alnora.v5baseui", "com.alnora.v5live.baseui", "com.alnora.v5live.v5utils",
         "com.alnora.v5live.v5log", "com.alnora.v5livecore", "com.alnora.v5liveui.one2one",
         "com.alnora.v5liveui.triple", "com.alnora.v5playbackui", "com.baijiayun.groupclassui",
         "com.baijiayun.livecore", "com.baijiayun.liveuibase", "com.baijiayun.videoplayer.ui",
         "com.nj.baijiayun.basic", "com.nj.baijiayun.sdk_player", "com.daldenix.hslive",
         "com.daldenix.lib.upgrade", "com.swmansion.rnscreens", "tv.danmaku.ijk.media.v5player",
         "com.sensorsdata.analytics.android.sdk.en", "org.jaltavia"]


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def rewrite_values(text):
    """aapt2-written values as aapt1 reads them."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen or a.group(1) == "android:lStar":
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', "", text)
    return text


# support-library classes that AAR bytecode names, with their AndroidX names (Jetifier's mapping for them)
JETIFY = {b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
          b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
          b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment"}
JETIFY_RE = re.compile(b"android/support/(annotation/|v4/app/(ActivityCompat|ActivityOptionsCompat|Fragment)(?![\\w]))")
CP_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(data):
    """The class file with the support-library names of its constant pool renamed."""
    out, i, k, n = bytearray(data[:10]), 10, 1, int.from_bytes(data[8:10], "big")
    while k < n:
        tag = data[i]
        if tag == 1:
            size = int.from_bytes(data[i + 1:i + 3], "big")
            text = JETIFY_RE.sub(lambda m: b"androidx/annotation/" if m.group(1) == b"annotation/"
                                 else JETIFY[m.group(0)], data[i + 3:i + 3 + size])
            out += b"\x01" + len(text).to_bytes(2, "big") + text
            i += 3 + size
        else:
            out += data[i:i + CP_SIZES[tag]]
            i += CP_SIZES[tag]
            k += tag in (5, 6)
        k += 1
    return bytes(out + data[i:])


def unpack_aars():
    aars = os.path.join(T, "aars")
    res_dirs, packages = [], []
    for f in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not f.endswith(".aar"):
            continue
        src = os.path.join(aars, f)
        out = os.path.join(T, "aar", f[:-4])
        stamp = os.path.join(out, ".unpacked")
        if newer(src, stamp) or newer(__file__, stamp):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
            libs = os.path.join(out, "libs")
            jars = [os.path.join(out, "classes.jar")] + (
                [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.startswith("META-INF/") and not (n.startswith("META-INF/services/") or n.endswith(".kotlin_module")):
                                continue
                            z.extract(n, CLASSES)
                            data = z.read(n)
                            if n.endswith(".class") and b"android/support/" in data:
                                with open(os.path.join(CLASSES, n), "wb") as fh:
                                    fh.write(jetify(data))
            res = os.path.join(out, "res")
            for dirpath, _, files in os.walk(res):
                for n in files:
                    p = os.path.join(dirpath, n)
                    if n.endswith(".xml"):
                        with open(p, encoding="utf-8") as fh:
                            t = fh.read()
                        t2 = rewrite_values(t) if os.path.basename(dirpath).startswith("values") else t
                        t2 = re.sub(r'\s+android:lStar="[^"]*"', "", t2)
                        if not os.path.basename(dirpath).startswith("values"):
                            t2 = t2.replace('"@id/', '"@+id/')
                        if t2 != t:
                            with open(p, "w", encoding="utf-8") as fh:
                                fh.write(t2)
            open(stamp, "w").close()
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        man = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
    return res_dirs, packages


def manifest():
    """The merged manifest: the application id is the net-school product's (UpgradeHelper.PACKAGE_NET_SCHOOL),
    while R and the relative class names stay in com.dranevia."""
    text = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    text = re.sub(r'android:name="\.', 'android:name="com.dranevia.', text)
    text = text.replace('package="com.dranevia"', 'package="com.baijiayun.daldenix"')
    out = os.path.join(T, "AndroidManifest.xml")
    with open(out, "w", encoding="utf-8") as fh:
        fh.write(text)
    return out


def run_aapt(res_dirs, packages):
    gen = os.path.join(T, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest(),
           "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"), "-J", gen]
    if os.path.isdir("src/main/res"):
        cmd += ["-S", "src/main/res"]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd, check=True)
    r_java = [os.path.join(dp, n) for dp, _, fs in os.walk(gen) for n in fs if n == "R.java"][0]
    text = open(r_java, encoding="utf-8").read()
    # android:lStar (API 31) is not in this aapt's framework: AndroidX reads the styleable index under both names,
    # so X_android_lStar points at the X_lStar slot of the same styleable.
    text = re.sub(r"(public static final int (\w+)_lStar\s*=\s*(\d+);)",
                  r"\1\n        public static final int \2_android_lStar = \3;", text)
    src_dir = os.path.join(T, "r-src")
    shutil.rmtree(src_dir, ignore_errors=True)
    files = []
    for pkg in sorted(set(packages + OWN_R + ["com.dranevia"])):
        d = os.path.join(src_dir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        p = os.path.join(d, "R.java")
        with open(p, "w", encoding="utf-8") as fh:
            fh.write(re.sub(r"^package [\w.]+;", "package %s;" % pkg, text, count=1, flags=re.M))
        files.append(p)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", CLASSES] + files,
                   check=True)


def copy_sources():
    excludes = set()
    with open("build/excludes.txt", encoding="utf-8") as fh:
        for line in fh:
            line = line.strip()
            if line and not line.startswith("#"):
                excludes.add(line)
    src, dst = "src/main/java", os.path.join(T, "build-src")
    shutil.rmtree(dst, ignore_errors=True)
    n = 0
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in excludes:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
            n += 1
    os.makedirs(dst, exist_ok=True)
    print("prepare: %d source files in the build, %d excluded" % (n, len(excludes)))


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        fh.write("android_merged_manifest=%s\n" % os.path.join(T, "AndroidManifest.xml"))
        fh.write("android_custom_package=com.dranevia\n")


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    copy_sources()
    test_config()
