#!/bin/sh
# Lays out what the app module compiles:
#   target/src       src/main/java less the files named in build/excluded.txt, plus stubs/android/src/main/java
#   target/kapt-src  the same for kapt, with `: Hilt_X(` replaced by X's base class from build/hilt-bases.txt,
#                    which is the input the Hilt Gradle plugin would give Hilt (toolchain.md Q1).
set -e
root="$1"; target="$2"
rm -rf "$target/src" "$target/kapt-src"
mkdir -p "$target/src"
cp -r "$root/src/main/java/." "$target/src/"
cp -r "$root/stubs/android/src/main/java/." "$target/src/" 2>/dev/null || true
grep -v '^[[:space:]]*\(#\|$\)' "$root/build/excluded.txt" | sed 's/[[:space:]].*$//' | (cd "$target/src" && xargs rm -f)
cp -r "$target/src" "$target/kapt-src"
grep -v '^[[:space:]]*\(#\|$\)' "$root/build/hilt-bases.txt" | while IFS='=' read -r cls base; do
  f=$(grep -rl --include=*.kt "class $cls\b.*Hilt_$cls" "$target/kapt-src" || true)
  [ -n "$f" ] && sed -i "s/Hilt_$cls(/$base(/" $f
done
exit 0
