#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes
# and has aapt make R (for the app and every AAR package) and the resource apk for Robolectric.
set -e
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=() PKGS=()
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    # Debian's aapt rejects <id name=.../> in values files
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$EXTRA"
