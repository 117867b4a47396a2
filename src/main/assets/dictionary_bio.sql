CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Enzyme', 'ఎంజైము');
INSERT INTO words VALUES (2, 'Protein', 'మాంసకృత్తు');
INSERT INTO words VALUES (3, 'Glucose', 'గ్లూకోజ్');
INSERT INTO words VALUES (4, 'Vitamin', 'విటమిన్');
