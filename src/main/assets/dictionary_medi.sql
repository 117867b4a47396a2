CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Fever', 'జ్వరం');
INSERT INTO words VALUES (2, 'Medicine', 'మందు');
INSERT INTO words VALUES (3, 'Doctor', 'వైద్యుడు');
INSERT INTO words VALUES (4, 'Wound', 'గాయం');
