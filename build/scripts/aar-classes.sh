#!/bin/sh
# Unzips classes.jar and libs/*.jar of every AAR in $1 (copied there by maven-dependency-plugin) into $2,
# so that a reactor module's jar carries the AARs' classes for kotlinc, kapt, javac and surefire.
# Each jar's META-INF/*.kotlin_module gets the AAR's name as a prefix: two AARs may name their modules alike
# (compose "ui" and vanniktech "ui"), and the later one would hide the other's top-level functions.
set -e
aars="$1"; out="$2"; tmp="$aars.x"
mkdir -p "$out"; rm -rf "$tmp"
for f in "$aars"/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar); d="$tmp/$name"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] || continue
    x="$d/x"; rm -rf "$x"
    unzip -q -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$x"
    for m in "$x"/META-INF/*.kotlin_module; do
      [ -e "$m" ] && mv "$m" "$x/META-INF/$name-$(basename "$(dirname "$(dirname "$j")")")-$(basename "$m")"
    done
    cp -r "$x"/. "$out"/
  done
done
exit 0
