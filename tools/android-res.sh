#!/usr/bin/env bash
# Prepares what the compilers and Robolectric read:
#  - target/main-sources: a copy of src/main/java less the files listed in
#    tools/excluded-sources.txt (the files not yet in the build);
#  - each AAR's classes.jar (and libs/*.jar) unzipped into target/classes,
#    which is on Maven's compile and test class paths;
#  - Debian's aapt compiles src/main/res plus every AAR's res/ into
#    target/resources.ap_ and R.java sources (one R per package), linking
#    against FRAMEWORK_RES;
#  - target/test-classes/com/android/tools/test_config.properties tells
#    Robolectric where the manifest and the binary resources are.
# Usage: android-res.sh PROJECT_DIR APP_PACKAGE [FRAMEWORK_RES] [EXTRA_PACKAGES]
set -euo pipefail
base=$1 app_pkg=$2
fw=${3:-/usr/share/android-framework-res/framework-res.apk}
app_extra=${4:-}
target=$base/target

need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
[ -f "$fw" ] || [ "$fw" != /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  echo "apt-get install ${need[*]}"
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# the sources in the build
rm -rf "$target/main-sources"
mkdir -p "$target/main-sources"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$base/tools/excluded-sources.txt" | sort -u > "$target/excluded.txt"
comm -23 "$target/all-sources.txt" "$target/excluded.txt" > "$target/included.txt"
(cd "$base/src/main/java" && tar -cf - -T "$target/included.txt") | tar -xf - -C "$target/main-sources"

# target/aars holds exactly this build's AARs: remove it when done, so that the
# next build's copy-dependencies doesn't leave AARs of older versions beside new ones
trap 'rm -rf "$target/aars"' EXIT
rm -rf "$target/generated-sources/r" "$target/aapt-ids" "$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
dirs=("$base/src/main/res")
pkgs=()
[ -n "$app_extra" ] && pkgs+=("$app_extra")
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    # resources for API 31 and up name attributes and colours that API 29's
    # framework resources lack: Android picks the base ones below 31 anyway
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    # aapt2-only spellings that aapt 1 rejects: the <id name=".."/> shorthand,
    # a format="" given again on an android: attribute in a declare-styleable,
    # a <dimen> holding a fraction (30%), and <macro>, expanded in place
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$dir/res" |
      sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$dir/macros.sed" || true
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/<macro name=/d' {} +
    [ -s "$dir/macros.sed" ] && find "$dir/res" -name '*.xml' -exec sed -i -E -f "$dir/macros.sed" {} +
    res+=(-S "$dir/res")
    dirs+=("$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

# aapt 1 wants an id declared before a layout names it with @id/: declare
# every id that any layout or values file names, in one more res dir
mkdir -p "$target/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${dirs[@]}" | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$target/aapt-ids/values/ids.xml"
res+=(-S "$target/aapt-ids")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" -A "$base/src/main/assets" \
  --custom-package "$app_pkg" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
