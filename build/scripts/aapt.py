#!/usr/bin/env python3
"""Resources for the app module (toolchain.md Q3), run by build/app/pom.xml in generate-sources:
1. unpacks res/, AndroidManifest.xml and R.txt of every AAR in target/aars into target/aar/<name>/;
2. rewrites aapt2-era values XML of those copies for aapt v1 (<id> tags, format= on android: attrs,
   API 30+ resource folders dropped) and declares every @id that any XML uses (target/generated-res);
3. runs Debian's aapt v1 against the API 29 framework: R.java for the app's package, its extra packages and every
   AAR's package (target/generated-sources/r), and the resource APK target/resources.ap_;
4. trims each library's R class to the names in its R.txt, as AGP does (javac time);
5. writes the keys Robolectric reads (com/android/tools/test_config.properties) into target/test-classes."""
import glob, os, re, shutil, subprocess, sys, zipfile

root, target, app_pkg, extra = sys.argv[1:5]
aars = os.path.join(target, "aar")
shutil.rmtree(aars, ignore_errors=True)
gen_res = os.path.join(target, "generated-res")
shutil.rmtree(gen_res, ignore_errors=True)
os.makedirs(os.path.join(gen_res, "values"))
rdir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")

libs = []  # (package, res dir or None, R.txt or None)
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aars, name)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt"):
                z.extract(n, out)
    m = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    pkg = re.search(r'package="([\w.]+)"', m).group(1)
    res = os.path.join(out, "res")
    rtxt = os.path.join(out, "R.txt")
    libs.append((pkg, res if os.path.isdir(res) else None, rtxt if os.path.isfile(rtxt) else None))

ATTR_FMT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:\w+")\s*(?:format="[^"]*")?')
for pkg, res, _ in libs:
    if not res:
        continue
    for d in glob.glob(os.path.join(res, "*")):
        v = re.search(r"-v(\d+)(?:$|-)", os.path.basename(d))
        if v and int(v.group(1)) > 29:
            shutil.rmtree(d)
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"<id (name=\"[\w.]+\")\s*/>", r'<item type="id" \1/>', s)
        t = ATTR_FMT.sub(r"<attr \1", t)
        t = re.sub(r"<item[^>]*name=\"android:lStar\"[^>]*>[^<]*</item>", "", t)
        t = re.sub(r"<attr name=\"android:lStar\"\s*/>", "", t)
        t = re.sub(r"<attr name=\"lStar\"[^/]*/>", "", t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)

# aapt v1 has no "navigation" resource type: the graphs are packaged as xml resources, and each R class gets a
# navigation class whose constants are those xml ids (NavInflater reads any XML resource).
nav_graphs = sorted(glob.glob(os.path.join(app_res, "navigation", "*.xml")))
app_res_copy = os.path.join(target, "app-res")
shutil.rmtree(app_res_copy, ignore_errors=True)
shutil.copytree(app_res, app_res_copy, ignore=shutil.ignore_patterns("navigation"))
if nav_graphs:
    os.makedirs(os.path.join(gen_res, "xml"))
    for g in nav_graphs:
        shutil.copy(g, os.path.join(gen_res, "xml"))
app_res = app_res_copy

ids = set()
res_dirs = [app_res] + [r for _, r, _ in libs if r]
for r in res_dirs:
    for f in glob.glob(os.path.join(r, "*", "*.xml")):
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            continue
        ids |= set(re.findall(r"@\+?id/([\w.]+)", open(f, encoding="utf-8", errors="replace").read()))
with open(os.path.join(gen_res, "values", "zz_all_ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

lib_pkgs = sorted({p for p, _, _ in libs} - {app_pkg})
packages = [p for p in extra.split(":") if p] + lib_pkgs
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", app_res, "-S", gen_res]
for r in res_dirs[1:]:
    cmd += ["-S", r]
cmd += ["-J", rdir, "-F", os.path.join(target, "resources.ap_"), "--extra-packages", ":".join(packages)]
p = subprocess.run(cmd, capture_output=True, text=True)
sys.stdout.write(p.stdout)
sys.stderr.write(p.stderr)
if p.returncode:
    sys.exit(p.returncode)

if nav_graphs:
    names = [os.path.basename(g)[:-4] for g in nav_graphs]
    for rj in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
        src = open(rj).read()
        xml = re.search(r"public static final class xml \{(.*?)\n    \}", src, re.S)
        vals = dict(re.findall(r"public static final int (\w+)\s*=\s*(0x[0-9a-f]+);", xml.group(1))) if xml else {}
        nav = "".join(f"        public static final int {n}={vals[n]};\n" for n in names if n in vals)
        open(rj, "w").write(src.replace("public final class R {\n",
                                        "public final class R {\n    public static final class navigation {\n" + nav + "    }\n", 1))

# 4. library R classes: only the names of their own R.txt
FIELD = re.compile(r"\s*public static final (int\[\]|int) (\w+)")
for pkg, _, rtxt in libs:
    rj = os.path.join(rdir, *pkg.split("."), "R.java")
    if pkg == app_pkg or not os.path.isfile(rj):
        continue
    keep = {}
    if rtxt:
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3:
                keep.setdefault(parts[1], set()).add(parts[2])
    out, cls, skipping = [], None, False
    for line in re.sub(r"/\*.*?\*/", "", open(rj).read(), flags=re.S).splitlines(True):
        m = re.match(r"\s*public static final class (\w+) \{", line)
        if m:
            cls = m.group(1)
        if line.strip() == "@Deprecated":
            continue
        f = FIELD.match(line)
        if f:
            skipping = f.group(2) not in keep.get(cls, ())
        if not skipping:
            out.append(line)
        if skipping and line.rstrip().endswith(";"):
            skipping = False
    open(rj, "w").write("".join(out))

props = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_custom_package={app_pkg}\n")
