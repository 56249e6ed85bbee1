#!/bin/bash
# Builds pa3k and runs a battle of it against a sample robot in Robocode:
# ./battle.sh [opponent, default sample.Walls] [rounds, default 5]
set -e
cd "$(dirname "$0")"
home="$PWD/target/robocode"
mvn -q -B package dependency:copy-dependencies -DskipTests -DoutputDirectory="$home/libs"
mkdir -p "$home/robots"
cp target/pa3k-1.0.jar "$home/robots/"
mv "$home"/libs/robocode.samples-*.jar "$home/robots/"
printf '%s\n' robocode.battleField.width=800 robocode.battleField.height=600 robocode.battle.numRounds=${2:-5} \
	robocode.battle.gunCoolingRate=0.1 robocode.battle.rules.inactivityTime=450 \
	"robocode.battle.selectedRobots=pa3k.Pa3k 1.0,${1:-sample.Walls}" >"$home/pa3k.battle"
java --add-opens=java.desktop/sun.awt=ALL-UNNAMED --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-opens=java.base/java.lang.reflect=ALL-UNNAMED \
	-cp "$home/libs/*" robocode.Robocode -cwd "$home" -battle "$home/pa3k.battle" $([ -n "$DISPLAY" ] || echo -nodisplay)
