#!/bin/bash
# Developer helper: compiles the app into /work/build-NAME (apart from other builds) and prints the errors
# with paths under src/main/java.
#   tools/compile.sh NAME                 what the build compiles (src/main/java less tools/excluded.txt)
#   tools/compile.sh NAME all             every file, excluded ones too
#   tools/compile.sh NAME path/A.kt ...   the build plus these excluded files
# At most two compiles run at once on this machine (others wait).
name=$1; shift
cd "$(dirname "$0")/.."
out=/work/build-$name
log=$out.log
export INCLUDE_EXTRA="$*"
exec 9>/tmp/compile-slot-a.lock 8>/tmp/compile-slot-b.lock
while [ "${name#snap}" = "$name" ]; do
  flock -n 9 && { held=9; break; }
  flock -n 8 && { held=8; break; }
  sleep 5
done
MAVEN_OPTS="-Xmx6g" mvn -B compile -Dbuild.dir=$out > $log 2>&1
rc=$?
grep -E '^\[ERROR\] (e: )?/|^e: ' $log | sed -E "s#$out/src/#src/main/java/#g; s#^\[ERROR\] ##; s#/work/main/##g" | grep -vE "\.kt:\[[0-9]+,[0-9]+\]" | sort -u > $out.errors
echo "rc=$rc; $(wc -l < $out.errors) errors in $(sed -E 's/^(e: )?([^:]*)[:(].*/\2/' $out.errors | sort -u | wc -l) files; list: $out.errors; log: $log"
head -${SHOW:-40} $out.errors
