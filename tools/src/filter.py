#!/usr/bin/env python3
"""Makes <build dir>/src: src/main/java less the files left out of the build.

tools/excluded.txt names those files (one path a line, relative to the checkout; '#' starts a comment).
The environment variable INCLUDE_EXTRA may name some of those paths (space-separated, or 'all') to compile
anyway, to try whether they compile. The tree is made of symbolic links, so errors point at the sources.
Usage: tools/src/filter.py <build dir>"""
import os, pathlib, shutil, sys

root = pathlib.Path(__file__).resolve().parent.parent.parent
out = pathlib.Path(sys.argv[1]) / "src"
excluded = {l.split("#")[0].strip() for l in open(root / "tools" / "excluded.txt")} - {""}
extra = os.environ.get("INCLUDE_EXTRA", "").split()
if "all" in extra:
    excluded = set()
excluded -= set(extra)
if out.exists():
    shutil.rmtree(out)
src = root / "src" / "main" / "java"
n = 0
for f in sorted(src.rglob("*")):
    rel = f.relative_to(root).as_posix()
    if f.is_file() and rel not in excluded:
        dst = out / f.relative_to(src)
        dst.parent.mkdir(parents=True, exist_ok=True)
        dst.symlink_to(f)
        n += 1
print(f"source tree: {n} files, {len(excluded)} left out")
