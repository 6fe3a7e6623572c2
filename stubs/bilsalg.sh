#!/usr/bin/env bash
# Stand-in for the car-sales system that starts EMP (the real one is not available here).
# It lays out a small installation in DIR, starts the stand-in EuroMek web service on 127.0.0.1
# and then EMP for one sales prospect, as the car-sales system would.
# Usage: stubs/bilsalg.sh DIR        (from the project folder, after mvn package)
#        UTEN_LOGON=1 stubs/bilsalg.sh DIR   starts EMP without -user/-pass: the logon dialog asks.
# Settings: PORT (web service stand-in, default 8089), EDITOR_CMD, PHOTOEDITOR_CMD.
set -eu
cd "$(dirname "$0")/.."
DIR=$(mkdir -p "${1:?usage: stubs/bilsalg.sh DIR}" && cd "$1" && pwd)
PORT=${PORT:-8089}
EMP="$DIR/emp/selger"
mkdir -p "$EMP" "$DIR/emp/bilder" "$DIR/import" "$DIR/bildesort" "$DIR/tmp" /tmp/bilServ

cat > "$DIR/temhoved.ini" <<INI
[IPAdr]
bruk=ip
ipPKK0=http://127.0.0.1:$PORT
dnPKK0=http://localhost:$PORT
INI
cp stubs/tom.jpg "$DIR/emp/tom.jpg"
[ -f "$EMP/emp.ini" ] || cat > "$EMP/emp.ini" <<INI
[EMPublisering]
bildepath=$DIR/emp/bilder
importpath=$DIR/import
wsaddress=http://127.0.0.1:$PORT/emsPKK
developer=1
editor=${EDITOR_CMD:-xedit}
photoeditor=${PHOTOEDITOR_CMD:-display}
pixres=1200
brukeRammer=0
viseRammer=0
viseThumbnails=1
antTemplates=0
defaultTemplate=0
modellFilnavn=0

[javafx]
usepath=0
sdkpath=
INI
cat > "$DIR/tmp/emp.ini" <<INI
[salgsProspekt]
id=${PROSPEKT_ID:-40123}
bildetype=${BILDETYPE:-salgsoppgave}
refNr=R-2231
lopNrFinn=99887766
regNr=${REGNR:-AB12345}
merke=Volvo
modell=V70 2.4
INI
jar --create --file "$DIR/bildesort/bildesort.jar" --main-class bildesort.BildeSort -C target/classes bildesort

java -cp target/bilde.jar emsstub.EmsPKKStandIn "$PORT" &
WS=$!
trap 'kill $WS 2>/dev/null' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done

if [ -n "${UTEN_LOGON:-}" ]; then LOGON=(); else LOGON=(-user=selger -pass=hemmelig); fi
java -jar target/bilde.jar "${LOGON[@]}" -ini="$DIR" -tmpfil="$DIR/tmp/emp.ini" -emp="$EMP"
