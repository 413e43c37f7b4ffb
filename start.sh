#!/usr/bin/env bash
# Starts the NOXON player or its language selector on this Linux machine
# through the desktop-OS stand-in (stubs/).
#   ./start.sh lang  mac|windows   language selector
#   ./start.sh beans                jbc.beans example
#   ./start.sh server [port]        radio-server stand-in alone
set -euo pipefail
cd "$(dirname "$0")"
what=${1:-}
os=${2:-mac}

[ -d 001_jbc/target/classes ] || mvn -B -q install -DskipTests

cp="stubs/target/classes:002_iRadio/target/classes"
case "$what" in
    lang)
        exec java -cp "$cp" stubs.DesktopOS "$os" iRadio.iRadioLangUI
        ;;
    server)
        exec java -cp stubs/target/classes stubs.RadioServer "${2:-18567}"
        ;;
    beans)
        exec java -cp 001_jbc/target/classes jbc.beans.JbcBeansExample
        ;;
    *)
        echo "Usage: $0 lang mac|windows | beans | server [port]" >&2
        exit 2
        ;;
esac
