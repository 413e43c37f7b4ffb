#!/usr/bin/env bash
# Starts the NOXON player, its language selector or the jbc.beans example on
# this Linux machine, through the stand-ins in stubs/.
#   ./start.sh player mac|windows   radio-server stand-in, then the player
#   ./start.sh lang   mac|windows   language selector
#   ./start.sh beans                jbc.beans example
#   ./start.sh server [port]        radio-server stand-in alone
set -euo pipefail
cd "$(dirname "$0")"
what=${1:-}
os=${2:-mac}
port=${RADIO_PORT:-18567}

[ -f 001_jbc/target/classpath.txt ] || mvn -B -q install -DskipTests

cp="stubs/target/classes:001_jbc/target/classes:002_iRadio/target/classes:$(cat 001_jbc/target/classpath.txt)"
case "$what" in
    player)
        java -cp stubs/target/classes stubs.RadioServer "$port" &
        server=$!
        trap 'kill $server 2>/dev/null' EXIT
        sleep 1
        java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" \
            -Djava.library.path=stubs/target/native \
            -cp "$cp" stubs.DesktopOS "$os" iRadio
        ;;
    lang)
        exec java -cp "$cp" stubs.DesktopOS "$os" iRadio.iRadioLangUI
        ;;
    server)
        exec java -cp stubs/target/classes stubs.RadioServer "${2:-$port}"
        ;;
    beans)
        exec java -cp 001_jbc/target/classes jbc.beans.JbcBeansExample
        ;;
    *)
        echo "Usage: $0 player mac|windows | lang mac|windows | beans | server [port]" >&2
        exit 2
        ;;
esac
