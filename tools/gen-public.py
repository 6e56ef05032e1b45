#!/usr/bin/env python3
"""Writes res/values/public.xml and res/values/ids.xml: each resource that res/ defines keeps the id that
the first commit's R.java gives it (delivery's numbering; libreconhecimento's R comes from a build whose
type ids are one lower). attr, anim and styleable are left to aapt (aapt v1 gives attr type 0x01).
usage: gen-public.py <res-dir> <delivery R.java> <libreconhecimento R.java>"""
import os, re, sys

res, r_main, r_lib = sys.argv[1:4]
SKIP = {'attr', 'anim', 'styleable'}

def read_r(path, shift=0):
    ids, typ = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and typ not in SKIP:
            ids[(typ, m.group(1))] = int(m.group(2), 0) + (shift << 16)
    return ids

values_ids = set()

def defined(res):
    out = set()
    values_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
                   'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
                   'plurals': 'plurals'}
    for d in sorted(os.listdir(res)):
        typ = d.split('-')[0]
        for f in sorted(os.listdir(os.path.join(res, d))):
            path = os.path.join(res, d, f)
            text = open(path, encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
            if typ == 'values':
                if f in ('public.xml', 'ids.xml'):
                    continue
                for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                    if tag in values_tags:
                        out.add((values_tags[tag], name.replace('.', '_')))
                for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    out.add((t, name))
                    values_ids.add((t, name))
                for name, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                    out.add((t, name))
            else:
                out.add((typ, f.split('.')[0]))
            for name in re.findall(r'"@\+id/([\w.]+)"', text):
                out.add(('id', name))
    return out

main, lib = read_r(r_main), read_r(r_lib, 1)
have = defined(res)
pins, used = {}, set()
for src in (main, lib):
    for key, val in src.items():
        if key in have and key not in pins and val not in used:
            pins[key] = val
            used.add(val)
styles = set()
for d in os.listdir(res):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            if f not in ('public.xml', 'ids.xml'):
                for n in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(os.path.join(res, d, f), encoding='utf-8').read()):
                    styles.add(n)
style_by_key = {n.replace('.', '_'): n for n in styles}
with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-public.py: the first commit\'s ids of the resources res/ defines -->\n<resources>\n')
    for (typ, name), val in sorted(pins.items(), key=lambda kv: kv[1]):
        n = style_by_key.get(name, name) if typ == 'style' else name
        o.write(f'    <public type="{typ}" name="{n}" id="0x{val:08x}"/>\n')
    o.write('</resources>\n')
with open(os.path.join(res, 'values', 'ids.xml'), 'w', encoding='utf-8') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-public.py: aapt v1 wants each pinned id defined in values/ -->\n<resources>\n')
    for (typ, name) in sorted(k for k in pins if k[0] == 'id' and k not in values_ids):
        o.write(f'    <item type="id" name="{name}"/>\n')
    o.write('</resources>\n')
print(f'public.xml: {len(pins)} pinned of {len(have)} defined')
