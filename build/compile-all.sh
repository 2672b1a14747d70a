#!/usr/bin/env bash
# Compiles every source (src/main/java, stubs, R) in one javac run, whatever the pom excludes, and
# prints the error count: the measure of what is still missing. Run `mvn -q test-compile` once first.
# Usage: build/compile-all.sh [grep pattern for the error lines to show]
set -u
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
out=${OUT:-$(mktemp -d target/compile-all.XXXX)}; rm -rf "$out"; mkdir -p "$out/classes"
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files.txt"
javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xmaxerrs 100000 -proc:none \
  -cp "target/classes:$(cat target/cp.txt)" -d "$out/classes" @"$out/files.txt" > "$out/errors.txt" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' "$out/errors.txt" | sed 's/:.*//' | sort | uniq -c | sort -rn > "$out/by-file.txt"
echo "errors: $(grep -cE '\.java:[0-9]+: error' "$out/errors.txt")  files with errors: $(wc -l < "$out/by-file.txt")  (details: $out/errors.txt, $out/by-file.txt)"
[ $# -gt 0 ] && grep -A2 -E "$1" "$out/errors.txt" | head -200
exit 0
