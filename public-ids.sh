#!/bin/sh
# Writes values/public.xml under $2 so that aapt gives each resource under $1 the id that the
# committed R.java gives it: every id, and each other resource that res/ defines.
res=$1 out=$2/values
mkdir -p "$out"
{
  echo '<resources>'
  awk -v res="$res" '
    /public static final class/ { type = $5 }
    /public static final int [A-Za-z0-9_]+ *= *0x7f/ {
      line = $0; sub(/.*int /, "", line); split(line, kv, /[ =;]+/)
      name = kv[1]; id = kv[2]
      if (type == "id") { print "  <item type=\"id\" name=\"" name "\"/>"; keep = 1 }
      else if (type ~ /^(layout|drawable|anim|menu|raw|xml)$/) keep = (system("ls " res "/" type "*/" name ".* >/dev/null 2>&1") == 0)
      else keep = (system("grep -rqs \"name=\\\"" name "\\\"\" " res "/values") == 0)
      if (keep) print "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>"
    }' src/main/java/com/fenlaro/jiemao/R.java
  echo '</resources>'
} > "$out/public.xml"
