#!/usr/bin/env bash
# Developer check: compiles every source file (left-out ones too) outside Maven and prints javac's errors.
# Usage: scripts/check.sh NAME [path-prefix ...]   (NAME picks a private work dir /tmp/check-NAME;
# prefixes, if given, keep only errors in files under them). Needs one `mvn -B generate-sources` first.
set -u
cd "$(dirname "$0")/.."
name=${1:-default}; shift || true
work=/tmp/check-$name
rm -rf "$work/r" "$work/classes"; mkdir -p "$work/r" "$work/classes"
if [ ! -f /tmp/check-cp.txt ] || [ pom.xml -nt /tmp/check-cp.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=/tmp/check-cp.raw -Dmdep.includeScope=compile >/dev/null 2>&1
  tr ':' '\n' < /tmp/check-cp.raw | grep -v '\.aar$' | tr '\n' ':' > /tmp/check-cp.txt
fi
if [ ! -d /tmp/check-aarclasses ] || [ pom.xml -nt /tmp/check-aarclasses ]; then
  rm -rf /tmp/check-aarclasses; mkdir -p /tmp/check-aarclasses
  for j in target/aar/*/classes.jar target/aar/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d /tmp/check-aarclasses 2>/dev/null; done
fi
res="-S src/main/res"; for d in target/aar/*/res; do res="$res -S $d"; done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $res $assets --extra-packages "$(cat target/aar-packages.txt):com.ttlock.bl.sdk" -J "$work/r" > "$work/aapt.txt" 2>&1 || { cat "$work/aapt.txt"; exit 1; }
{ find src/main/java stubs -name '*.java' 2>/dev/null; find "$work/r" -name '*.java'; } > "$work/files.txt"
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d "$work/classes" -cp "/tmp/check-aarclasses:$(cat /tmp/check-cp.txt)" @"$work/files.txt" > "$work/errors.txt" 2>&1
if [ $# -gt 0 ]; then
  pat=$(printf '%s|' "$@"); pat="^(${pat%|})"
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: error:/ {show = ($0 ~ pat)} show' "$work/errors.txt"
  echo "errors in these files: $(grep -E "$pat" "$work/errors.txt" | grep -c ': error:') (all files: $(grep -c ': error:' "$work/errors.txt"))"
else
  cat "$work/errors.txt"
fi
