#!/usr/bin/env bash
# android-res.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK, run by exec-maven-plugin in generate-sources.
# Unpacks the AARs that maven-dependency-plugin listed into target/classes or target/test-classes,
# links their res/ and src/main/res with aapt2 (resources.ap_, R.java, library R from R.txt) and
# writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; BUILD=$2; FRAMEWORK=$3
MAIN=$BASE/src/main
A=$BUILD/android
GEN=$BUILD/generated-sources/r

if ! command -v aapt2 >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then   # fresh machine: install them
    echo "android-res.sh: apt-get install aapt android-framework-res" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  fi
fi
for tool in aapt2 unzip awk; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: no $tool (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: no $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$A/x" "$A/flat" "$GEN"
mkdir -p "$A/x" "$A/flat" "$GEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep . || true; }

overlays=(); declare -A rtxt=()
for scope in main test; do
  classes=$BUILD/classes; [ "$scope" = test ] && classes=$BUILD/test-classes
  while read -r aar; do
    name=$(basename "$aar" .aar); x=$A/x/$name
    unzip -q -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      aapt2 compile --dir "$x/res" -o "$A/flat/$name.zip"
      # Maven lists a library before its dependencies; with -R the later one wins, so prepend.
      overlays=(-R "$A/flat/$name.zip" "${overlays[@]}")
    fi
    if [ -s "$x/R.txt" ]; then rtxt[$(manifest_package "$x/AndroidManifest.xml")]+="$x/R.txt"$'\n'; fi
  done < <(aars "$A/aar-$scope.txt")
done

aapt2 compile --dir "$MAIN/res" -o "$A/flat/app.zip"
assets=(); if [ -d "$MAIN/assets" ]; then assets=(-A "$MAIN/assets"); fi
aapt2 link -o "$A/resources.ap_" -I "$FRAMEWORK" --warn-manifest-validation --manifest "$MAIN/AndroidManifest.xml" \
  --auto-add-overlay --java "$GEN" --output-text-symbols "$A/R.txt" \
  "${overlays[@]}" -R "$A/flat/app.zip" "${assets[@]}"

# Library R classes: the names from the library's R.txt, the values from the final R.txt.
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  mapfile -t files < <(printf '%s' "${rtxt[$pkg]}")
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[$2 " " $3] = v; next }
    (($2 " " $3) in final) && !(($2 " " $3) in seen) {
      seen[$2 " " $3] = 1
      if (!($2 in body)) types[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " final[$2 " " $3] ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
    }' "$A/R.txt" "${files[@]}" > "$GEN/${pkg//.//}/R.java"
done

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$(manifest_package "$MAIN/AndroidManifest.xml")
PROPS
