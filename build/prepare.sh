#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path (target/classes), and runs Debian's aapt over the app's resources and every AAR's res
# to make R (target/generated-sources/r) and the resource apk Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-libs" "$T/generated-sources/r"
resargs=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      case "$name" in
        *monitor-*) cp "$dir/classes.jar" "$T/test-libs/monitor.jar" ;;
        *) unzip -q -o "$dir/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || true ;;
      esac
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" \
  --extra-packages "$extra"
