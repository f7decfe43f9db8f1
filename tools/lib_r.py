#!/usr/bin/env python3
"""Writes each unpacked AAR's R class (package from its manifest, symbols from its
R.txt) with the ids aapt gave them in the app's R.txt.
Usage: lib_r.py <aars dir> <app R.txt> <output source dir>"""
import os
import re
import sys

aars, app_r, out = sys.argv[1:4]


def symbols(path):
    with open(path) as f:
        for line in f:
            kind, typ, name, value = line.rstrip("\n").split(" ", 3)
            yield typ, name, kind, value


ids = {(t, n): (k, v) for t, n, k, v in symbols(app_r)}
packages = {}
for d in sorted(os.listdir(aars)):
    txt = os.path.join(aars, d, "R.txt")
    if not os.path.isfile(txt):
        continue
    with open(os.path.join(aars, d, "AndroidManifest.xml")) as f:
        pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
    syms = packages.setdefault(pkg, {})
    for t, n, _, _ in symbols(txt):
        if (t, n) in ids:
            syms.setdefault(t, {})[n] = ids[(t, n)]

for pkg, syms in packages.items():
    lines = ["package %s;\n\npublic final class R {" % pkg]
    for t in sorted(syms):
        lines.append("  public static final class %s {" % t)
        for n, (k, v) in sorted(syms[t].items()):
            lines.append("    public static final %s %s = %s;" % (k, n, v))
        lines.append("  }")
    lines.append("}\n")
    text = "\n".join(lines)
    d = os.path.join(out, *pkg.split("."))
    path = os.path.join(d, "R.java")
    if os.path.isfile(path) and open(path).read() == text:
        continue  # unchanged: no recompiling
    os.makedirs(d, exist_ok=True)
    with open(path, "w") as f:
        f.write(text)
