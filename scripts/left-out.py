#!/usr/bin/env python3
"""Works out which first-commit files still don't compile and writes that list into pom.xml's <excludes> and
README.md's "Left out of the build" section. Run scripts/check.sh lead first (it builds R and the class path).
A file is left out when javac reports an error in it, or when it needs a file that is left out; repeated until the
rest compiles. A file named whole in scripts/left-out-reasons.txt (a second copy of a class that is built once) is left out
from the start. Reasons in scripts/left-out-reasons.txt ("path or folder prefix<TAB>reason", longest prefix first) win over the first
javac error."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
WORK = '/tmp/check-lead'
ERR = re.compile(r'^(src/main/java/\S+\.java|stubs/\S+\.java):\d+: error: (.*)$')

def javac(files, out):
    os.makedirs(out, exist_ok=True)
    with open(WORK + '/left-files.txt', 'w') as f:
        f.write('\n'.join(files))
    cp = '/tmp/check-aarclasses:' + open('/tmp/check-cp.txt').read().strip()
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8', '-implicit:none',
                        '-sourcepath', WORK + '/none', '-d', out, '-cp', cp, '@' + WORK + '/left-files.txt'],
                       capture_output=True, text=True)
    errs, lines = {}, r.stdout.splitlines() + r.stderr.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m:
            why = m.group(2)
            sym = next((s.strip() for s in lines[i + 1:i + 5] if s.strip().startswith('symbol:')), None)
            errs.setdefault(m.group(1), f'{why} ({" ".join(sym.split())})' if sym and why == 'cannot find symbol' else why)
    return errs

def main():
    sources = sorted(subprocess.run(['git', 'ls-files', '-co', '--exclude-standard', 'src/main/java', 'stubs'],
                                    capture_output=True, text=True).stdout.split())
    sources = [s for s in sources if s.endswith('.java') and os.path.exists(s)]
    rdir = [os.path.join(d, f) for d, _, fs in os.walk(WORK + '/r') for f in fs if f.endswith('.java')]
    reasons = {}
    if os.path.exists('scripts/left-out-reasons.txt'):
        for line in open('scripts/left-out-reasons.txt'):
            if '\t' in line:
                p, why = line.rstrip('\n').split('\t', 1)
                reasons[p] = why
    out, first = {p for p in reasons if p.endswith('.java') and p in sources}, {}
    while True:
        keep = [s for s in sources if s not in out]
        errs = javac(keep + rdir, WORK + '/left-classes')
        if not errs:
            break
        for p, e in errs.items():
            first.setdefault(p, e)
        out |= set(errs)
        print(f'{len(out)} left out, {len(keep) - len(errs)} compiling', file=sys.stderr)
    stubs_out = sorted(p for p in out if p.startswith('stubs/'))
    if stubs_out:
        print('stand-ins that do not compile: ' + ' '.join(stubs_out), file=sys.stderr)
    main_out = sorted(p for p in out if p.startswith('src/main/java/'))
    pom = open('pom.xml').read()
    lines = ''.join(f'            <exclude>{p[len("src/main/java/"):]}</exclude>\n' for p in main_out)
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines + m.group(2).lstrip('\n'), pom,
                 flags=re.S)
    open('pom.xml', 'w').write(pom)
    readme = open('README.md').read()
    def why(p):
        prefix = max((r for r in reasons if p.startswith(r)), key=len, default=None)
        return reasons[prefix] if prefix else 'does not compile yet: ' + first.get(p, 'needs a file that is left out')
    body = ''.join(f'- `{p[len("src/main/java/"):]}`: {why(p)}\n' for p in main_out)
    head = '## Left out of the build\n'
    start = readme.index(head) + len(head)
    end = readme.find('\n## ', start)
    end = len(readme) if end < 0 else end + 1
    intro = ('\nThe compiler leaves these first-commit files out (pom.xml, maven-compiler-plugin `<excludes>`; '
             'scripts/left-out.py writes both lists). Each line gives the reason.\n\n')
    readme = readme[:start] + intro + (body or 'None.\n') + ('\n' if end < len(readme) else '') + readme[end:]
    open('README.md', 'w').write(readme)
    print(f'{len(main_out)} files left out', file=sys.stderr)

main()
