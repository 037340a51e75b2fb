#!/usr/bin/env python3
"""Turns `mvn dependency:tree -Dverbose` output of build/deps/pom.xml into the flat dependency lists of
build/libs/pom.xml (main) and build/test-libs/pom.xml (test only): one entry per group:artifact, the highest
version seen (the managed one where build/deps/pom.xml pins it), <type>aar</type> where the POM's packaging
is aar, and a *:* exclusion each, since many AAR POMs name their AAR dependencies without a type.
Usage: flatten_deps.py tree.txt build/deps/pom.xml  -> writes /tmp/libs.deps.xml and /tmp/test-libs.deps.xml."""
import os, re, sys, xml.etree.ElementTree as ET

tree, deps_pom = sys.argv[1], sys.argv[2]
M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = {"org.robolectric:android-all-instrumented", "org.jetbrains.kotlin:kotlin-stdlib-common"}
AAR = {"androidx.lifecycle:lifecycle-service"}  # POMs that name no packaging for an AAR

root = ET.parse(deps_pom).getroot()
props = {e.tag[len(NS):]: e.text for e in root.find(NS + "properties")}
pins = {}
for d in root.iter(NS + "dependencyManagement"):
    for dep in d.iter(NS + "dependency"):
        pins[dep.find(NS + "groupId").text + ":" + dep.find(NS + "artifactId").text] = re.sub(r"\$\{([\w.]+)\}", lambda m: props[m.group(1)], dep.find(NS + "version").text)


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (1, p) for p in re.split(r"[.\-]", v)]


def packaging(g, a, v):
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        p = ET.parse(pom).getroot().find(NS + "packaging")
        return p.text.strip() if p is not None else "jar"
    except Exception:
        return "jar"


found = {}  # ga -> [versions, scopes, classifier]
for line in open(tree):
    m = re.search(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:([\w.\-]+):)?([\w.\-\[\],()]+):(compile|runtime|test|provided|system)", line)
    if not m or line.startswith("ru.minezo"):
        continue
    g, a, t, cls, v, scope = m.groups()
    ga = f"{g}:{a}"
    if ga in SKIP or t == "pom":
        continue
    e = found.setdefault(ga, [set(), set(), cls])
    e[0].add(v)
    e[1].add(scope)

main, test = [], []
for ga, (vs, scopes, cls) in sorted(found.items()):
    g, a = ga.split(":")
    v = pins.get(ga) or max(vs, key=vkey)
    p = packaging(g, a, v)
    typ = "aar" if p == "aar" or ga in AAR else "jar"
    entry = (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
             + (f"<type>aar</type>" if typ == "aar" else "")
             + (f"<classifier>{cls}</classifier>" if cls else "")
             + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    (main if scopes & {"compile", "runtime"} else test).append(entry)

for name, lst in (("libs", main), ("test-libs", test)):
    with open(f"/tmp/{name}.deps.xml", "w") as f:
        f.write("\n".join(lst) + "\n")
    print(name, len(lst))
